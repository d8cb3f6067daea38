/*
 * Exchanges byte frames with a remote device, mostly over TCP and through UDPClient for the UDP
 * path, and extracts numeric fields from the reply. Each constructor runs one to three
 * request/reply exchanges, and only the last reply is kept in trameRetourPesee. Callers then set
 * the begin/end offset pairs and call DemandePoids, DemandeInfoDrire, DemandeHeure or DemandeDate;
 * each of these cuts its field out of that reply through getInfo. Outgoing frames are written as
 * hex text and turned into one char per byte by convertHexToString. Incoming bytes are gathered
 * through readInputStream until the expected length is reached.
 */
package com.brirelin.mobile.ecobm.utils;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.DatagramSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class SocketCommunication {
	
	/**
	 * Begin/end offsets into trameRetourPesee, passed straight to substring with the end excluded.
	 * An end of 0 means the field is not configured. For date and time a begin of 0 also means not
	 * configured, so those two fields cannot start at offset 0.
	 */
	private int debutIndexDate=0;
	private int finIndexDate=0;
	private int debutIndexPoids;
	private int finIndexPoids;
	private int debutIndexDrire;
	private int finIndexDrire;
	private int debutIndexHeure=0;
	private int finIndexHeure=0;
	/**
	 * Last reply kept by a constructor. It stays "" with the no-arg constructor, which makes
	 * getInfo return null.
	 */
	String trameRetourPesee="";
	/**
	 * Loop flag used only by socketCommunicationLecture. It is set true once the frame is
	 * complete, cut short or failed.
	 */
	private boolean deconnecte=false;

	public SocketCommunication()
	{
	}
	/**
	 * CONSTRUCTEUR DE LA CLASSE SocketCommunication
	 * @param ip
	 * @param port
	 * @param trameEnvois
	 * @param tailleRetour
	 * @param premierCaractereRetour
	 * @throws Exception 
	 */	
	public SocketCommunication(String ip, int port, String trameEnvois, int tailleRetour, String premierCaractereRetour) throws Exception 
	{
		// Single exchange. premierCaractereRetour is hex text, and "" turns the start-marker
		// search off.
		trameRetourPesee = SocketCommunication.socketCommunicationDemande(ip, port, trameEnvois, tailleRetour, premierCaractereRetour);
	}
	public SocketCommunication(String ip, int port, String trameEnvois, int tailleRetour, String premierCaractereRetour, String trameEnvois2, int tailleRetour2) throws Exception 
	{
		// Each call opens its own connection and overwrites trameRetourPesee, so only the last
		// reply survives. The later requests pass "" so no start marker is searched, and 400 ms
		// separate the exchanges.
		trameRetourPesee = SocketCommunication.socketCommunicationDemande(ip, port, trameEnvois, tailleRetour, premierCaractereRetour);
		Thread.sleep(400);
		trameRetourPesee = SocketCommunication.socketCommunicationDemande(ip, port, trameEnvois2, tailleRetour2, "");
	}
	public SocketCommunication(String ip, int port, String trameEnvois, int tailleRetour, String premierCaractereRetour, String trameEnvois2, int tailleRetour2, String trameEnvois3, int tailleRetour3) throws Exception 
	{
		trameRetourPesee = SocketCommunication.socketCommunicationDemande(ip, port, trameEnvois, tailleRetour, premierCaractereRetour);
		Thread.sleep(400);
		trameRetourPesee = SocketCommunication.socketCommunicationDemande(ip, port, trameEnvois2, tailleRetour2, "");
		Thread.sleep(400);
		trameRetourPesee = SocketCommunication.socketCommunicationDemande(ip, port, trameEnvois3, tailleRetour3, "");		
	}
	public SocketCommunication(String ip, int port, String trameEnvois, String trameEnvois2, String trameEnvois3) throws Exception 
	{
		DatagramSocket socket = new DatagramSocket();
		socketCommunicationUDPDemande(trameEnvois, ip, port, socket);
		// Only the second reply is kept, with every space turned into '0'. For example " 12"
		// becomes "012", which Integer.parseInt in the Demande methods can then read.
		trameRetourPesee = socketCommunicationUDPDemande(trameEnvois2, ip, port, socket);
		trameRetourPesee = trameRetourPesee.replaceAll(" ", "0");
		socketCommunicationUDPDemande(trameEnvois3, ip, port, socket);
		socket.close();
	}
	
	/**
	 * @Methodname: 	socketCommunicationUDPDemande
	 * @param trameEnvois
	 * @param ip
	 * @param port
	 * @param socket
	 * @return
	 * @throws Exception 
	 */
	public String socketCommunicationUDPDemande(String trameEnvois, String ip, int port, DatagramSocket socket) throws Exception
	{
		// Returns the reply UDPClient.test gets for its second frame, or "" on timeout or on a
		// caught I/O error.
		return UDPClient.test();
	}
	
	/**
	 * METHODE socketCommunicationLecture 
	 * @param ip
	 * @param port
	 * @param tailleRetour
	 * @return
	 * @throws Exception 
	 */	
	public String socketCommunicationLecture(String ip,int port,int tailleRetour) throws Exception
	{
		// Connects and only reads; nothing is sent. It returns the frame cut to tailleRetour, or
		// the partial frame if a 300 ms gap follows data. If the peer closes the stream first, it
		// returns "TIMEOUT" instead.
		System.out.println("IP : "+ip);
		System.out.println("Port : "+port);
		
		Socket			socket;
		String 			trame;
		try
		{
			socket = new Socket(ip, port);
			System.out.println("Connexion au serveur de socket : "+ip+":"+port+" : OK");
		}
		catch(Exception e)
		{
			//erreur de connexion au serveur d'socket
			throw e;
		}
		
		System.out.println("Demarrage de la lecture");
		// The flag is an instance field that a previous call leaves true, so it must be cleared
		// here or the loop would not run.
		setDeconnecte(false);
		InputStream 		readStream=null;
		BufferedInputStream bufferedInputStream = null;
				
		try
		{
			//lecture
			readStream = socket.getInputStream();
			bufferedInputStream = new BufferedInputStream(readStream);
			
			trame = "";
			
		}
		catch(Exception e)
		{
			//erreur d'ouverture du flux de lecture
			e.printStackTrace();
			try { socket.close(); } catch (Exception e2) { e2.printStackTrace(); }
			throw new Exception("ERREUR OUVERTURE STREAM LECTURE");
		}
		
		while(!isDeconnecte())
		{
			try
			{
				// No timeout is set before the first data arrives, so the first read may wait
				// without limit. After that, a 300 ms gap makes readInputStream return its timeout
				// marker.
				if (trame.length() > 0) socket.setSoTimeout(300);	//300 ms entre deux caractere
				String readChar = readInputStream(bufferedInputStream);
				
				if (readChar != null) 
				{
					System.out.println(new SimpleDateFormat("hh:mm dd/MM/yy").format(new Date())+" Retour du Serveur : "+readChar);
					
					// Marker string readInputStream returns when a read times out, here after the
					// 300 ms timeout; the partial frame is returned.
					if (readChar.equals("TIMEOUTSECONDELECTURE")) 		
					{
						
						System.out.println(new SimpleDateFormat("hh:mm dd/MM/yy").format(new Date())+" Trame Retour incomplete : "+trame);
						setDeconnecte(true);
					}
					else
					{
						trame += readChar;
						// One read can bring several bytes, so the frame may overshoot. It is cut
						// to exactly tailleRetour; for example, 10 expected and 12 gathered keeps
						// the first 10.
						if (trame.length() >= tailleRetour) 
						{
							trame = trame.substring(0,tailleRetour);
							System.out.println(new SimpleDateFormat("hh:mm dd/MM/yy").format(new Date())+" Trame Retour complete : "+trame);
							System.out.println(new SimpleDateFormat("hh:mm dd/MM/yy").format(new Date())+" Trame Retour complete HEXA : "+convertStringToHex(trame));
							setDeconnecte(true);
						}
					}
					
				}
				else
				{
					System.out.println(new SimpleDateFormat("hh:mm dd/MM/yy").format(new Date())+" Fermeture du serveur de socket : TIMEOUT");
					// End of stream replaces any partial data with the literal "TIMEOUT".
					trame = "TIMEOUT";
					setDeconnecte(true);
					socket.close();
				}
			}
			catch (IOException e)
			{
				// Read timeouts are absorbed inside readInputStream, so only other I/O errors land
				// here. They always end in this generic exception. The socket is closed here only
				// if the loop had not already stopped.
				if (!isDeconnecte())
				{		
					e.printStackTrace();
					setDeconnecte(true);
					try { socket.close(); } catch (Exception e2) { e2.printStackTrace(); }
				}
				throw new Exception("ERREUR DURANT LA LECTURE");
			}
		}
		
		//fermeture socket et inputstream
		try
		{
			// Close failures are only printed, so the frame is still returned.
			readStream.close();
			bufferedInputStream.close();
			socket.close();
		
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return trame;
	}
	
		
	/**
	 * METHODE socketCommunicationEcriture 
	 * @param ip
	 * @param port
	 * @param trame
	 * @throws Exception 
	 */
	public static void	socketCommunicationEcriture(String ip, int port, String trame) throws Exception	
	{
		System.out.println("IP : "+ip);
		System.out.println("Port : "+port);
		// trame is hex text with two digits per char. An odd last digit is dropped.
		String trameHexa=convertHexToString(trame);	//conversion de la trame hexa en string
		Socket			socket;
		try
		{
			socket = new Socket(ip, port);
			System.out.println("Connexion au serveur de socket : "+ip+":"+port+" : OK");
		}
		catch(Exception e)
		{
			//erreur de connexion au serveur d'socket
			throw e;
		}
		// Chars are encoded with the platform default charset before sending, so a char above 0x7F
		// may be written as more than one byte.
		PrintWriter si = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream())), true);
		si.print(trameHexa);
		si.flush();
		System.out.println("Envoi trame : "+ trameHexa+" : OK");
		socket.close();
	}
	
	
	/**
	 * METHODE socketCommunicationEcritureString 
	 * @param ip
	 * @param port
	 * @param trame
	 * @throws Exception 
	 */
	public static void	socketCommunicationEcritureString(String ip, int port, String trame) throws Exception	
	{
		// Same as socketCommunicationEcriture, but sends trame as given, without hex conversion.
		System.out.println("IP : "+ip);
		System.out.println("Port : "+port);
		Socket			socket;
		try
		{
			socket = new Socket(ip, port);
			System.out.println("Connexion au serveur de socket : "+ip+":"+port+" : OK");
		}
		catch(Exception e)
		{
			//erreur de connexion au serveur d'socket
			throw e;
		}
		PrintWriter si = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream())), true);
		si.print(trame);
		si.flush();
		System.out.println("Envoi trame : "+ trame+" : OK");
		socket.close();
	}
	
	
	
	/**
	 * METHODE socketCommunicationDemande 
	 * @param ip
	 * @param port
	 * @param trameEnvois
	 * @param tailleRetour
	 * @param premierCaractereRetour
	 * @throws Exception 
	 */
	public static String socketCommunicationDemande(String ip, int port, String trameEnvois, int tailleRetour, String premierCaractereRetour) throws Exception
	{
		System.out.println("IP : "+ip);
		System.out.println("Port : "+port);
		// The request and the start marker both arrive as hex text. An empty marker converts to ""
		// and disables the marker check below.
		String trameEnvoisString=convertHexToString(trameEnvois);		//conversion de la trame hexa en string
		String premierCaractereRetourString=convertHexToString(premierCaractereRetour);
		Socket			socket;
		InputStream 		readStream=null;
		BufferedInputStream bufferedInputStream = null;
		try
		{
			socket = new Socket(ip, port);
			System.out.println("Connexion au serveur de socket : "+ip+":"+port+" : OK");
		}
		catch(Exception e)
		{
			//erreur de connexion au serveur d'socket
			throw e;
		}
		
	    // Set when the frame is complete or the stream ends. The catch below uses it to decide
	    // whether the socket still needs closing.
	    boolean flagDeconnexion = false;
	    
	    //envois de la trame
	    PrintWriter si = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream())), true);
		si.print(trameEnvoisString);
		si.flush();
		System.out.println("Envoi trame : "+ trameEnvoisString+" : OK");
		//attente de la reponse : fermeture forcee du socket apres 15 s
	    new TimeOutSocket(socket, 15000);
		
		//reception de la trame
		System.out.println("Demarrage de la lecture");
		String 		trame;
		try
		{
			//lecture
			readStream = socket.getInputStream();
			bufferedInputStream = new BufferedInputStream(readStream);
			
			trame = "";
			
		}
		catch(Exception e)
		{
			//erreur d'ouverture du flux de lecture
			e.printStackTrace();
			try { socket.close(); } catch (Exception e2) { e2.printStackTrace(); }
			throw new Exception("ERREUR OUVERTURE STREAM LECTURE");
		}
		// The 15 s timer closes the socket from its own thread. A read blocked at that moment then
		// fails with an IOException, so a reply not completed within 15 s ends in "ERREUR DURANT
		// LA LECTURE".
		while (!flagDeconnexion)
		{
			try
			{
				String readChar = readInputStream(bufferedInputStream);
				
				if (readChar != null) 
				{
					System.out.println("Retour du Serveur : "+readChar);
					
					//ajout du caractere
					trame+=readChar;
					
					// Once enough chars have arrived, everything before the first marker is
					// dropped. While the marker is absent the frame is never accepted, whatever
					// its length. Example: with marker "M" and tailleRetour 4, "abMcd" becomes
					// "Mcd", which is too short. Then "ef" arrives, and "Mcdef" is cut to "Mcde".
					boolean premierCaractereRetourExiste;
					
					//test premiere caractere existe bien dans la trame recu
					if(premierCaractereRetourString.length() > 0 && trame.length() >= premierCaractereRetourString.length())
					{
						if(trame.indexOf(premierCaractereRetourString) < 0)
						{
							premierCaractereRetourExiste = false;
						}
						else
						{
							//Premier caractere existe bien
							premierCaractereRetourExiste = true;
							trame = trame.substring(trame.indexOf(premierCaractereRetourString));
							System.out.println("Debut de trame detecte : "+premierCaractereRetourString);					
						}
					}
					else
					{
						//Premier caractere non renseigne ou trame encore trop courte donc on passe
						premierCaractereRetourExiste = true;
					}
					
					if ((trame.length()>=tailleRetour) && premierCaractereRetourExiste) 
					{
						trame = trame.substring(0,tailleRetour);
						System.out.println("Trame Retour complete : "+trame);
						System.out.println("Trame Retour complete HEXA : "+convertStringToHex(trame));
						flagDeconnexion = true;
					}
				}
				else
				{
					// End of stream ends the loop and returns whatever was gathered, possibly
					// partial or empty, without any length check.
					flagDeconnexion = true;
					socket.close();
				}
			}
			catch (IOException e)
			{
				if (!flagDeconnexion)
				{
					e.printStackTrace();
					try { socket.close(); } catch (Exception e2) { e2.printStackTrace(); }
				}		
				throw new Exception("ERREUR DURANT LA LECTURE");
			}
		}
		
		//fermeture socket et inputstream
		System.out.println("Deconnexion du serveur de socket");
		readStream.close();
		bufferedInputStream.close();
		socket.close();
		return trame;
	}
	
	/**
	 * Reading input stream
	 * @param bis
	 * @return
	 * @throws IOException
	 */
	private static String readInputStream(BufferedInputStream bis) throws IOException
	{
	// Blocks for one byte, then takes whatever is already buffered, so one call can return several
	// chars. It returns null at end of stream. When the socket's read timeout expires, it returns
	// the marker "TIMEOUTSECONDELECTURE".
	String readChar="";
		try
		{
			int byteRead = bis.read();
			if (byteRead == -1) return null;
		
			// The first byte maps straight to a char from 0 to 255. The remaining bytes are
			// decoded with the platform default charset.
			readChar = "" + (char)byteRead;
		
			int avaible = bis.available();
			if (avaible > 0)
			{
				byte[] buffer = new byte[avaible];
				@SuppressWarnings("unused")
				int k = bis.read(buffer);
			
				readChar += new String(buffer);
			}
		}
		catch(SocketTimeoutException ei)
		{
			ei.printStackTrace();
			readChar = "TIMEOUTSECONDELECTURE";
		}
		
		return  readChar;
	}
	
	/**
	 * convertStringToHex
	 * @param str
	 * @return
	 */
	public static String convertStringToHex(String str)
	{
		// Each char becomes its hex value plus a space, with no zero padding. For example, "A\n"
		// gives "41 a ".
		StringBuffer sb = new StringBuffer(str.length() * 3);
		for (int i = 0; i < str.length(); i++)
		{
			int ch = str.charAt(i);

			sb.append(Integer.toHexString(ch)).append(' ');
		}
	
		return (sb.toString());
	}
		
	/**
	 * convertHexToString
	 * @param str
	 * @return
	 */
	public static String convertHexToString(String str)
	{
		StringBuilder sb = new StringBuilder();

		// Two hex digits make one char. The bound i < length-1 drops an odd trailing digit, so
		// "414" gives "A". An empty string gives "", and a non-hex pair throws
		// NumberFormatException.
		for (int i = 0; i < str.length() - 1; i += 2)
		{
			String output = str.substring(i, (i + 2));

			int decimal	= Integer.parseInt(output, 16);

			sb.append((char)decimal);
		}

		return sb.toString();
	}
	 
	/**
	 * @Methodname:  		GETINFO
	 * @Description:		methode GETINFO 
	 * @param 	index
	 * @param 	fin
	 * @return
	 */
	public String getInfo(int index, int fin)
	{
		// Returns the chars from index to fin-1 of the last reply. It returns null when the reply
		// is null, empty or "ERROR" in any case. Offsets past the reply's length throw
		// StringIndexOutOfBoundsException.
		if (trameRetourPesee != null)
		{
			if(!trameRetourPesee.equals("") && !trameRetourPesee.equalsIgnoreCase("ERROR"))
			{
				//retourne la trame
				return trameRetourPesee.substring(index,fin);		
			}
			else
			{
				//retourne null car erreur
				return null;	
			}
		}
		else
		{
			//retourne null car erreur
			return null;	
		}
	}

	/**Renvoie le poids lu
	 * @return le poids
	 */
	public double  DemandePoids() {
		
		// A missing reply is read as "0". parseDouble accepts surrounding spaces but throws on
		// other non-numeric text.
		if (finIndexPoids != 0)
		{
			String info = getInfo(debutIndexPoids,finIndexPoids);
			if(info == null)
				info="0";
			
			double dec = Double.parseDouble(info);
			return dec;
		}
		else
			return 0;
	}
	
	
	/**Renvoi le drire de la pesée
	 * @return le drire de la pesée
	 */
	public long  DemandeInfoDrire() {
		
		if(finIndexDrire != 0)
		{
			String info = getInfo(debutIndexDrire,finIndexDrire);
			if(info == null)
				info="0";	
			
			// Parsed as an int and then widened, so spaces or values beyond int range throw
			// NumberFormatException.
			long retInfo = Integer.parseInt(info);
			return retInfo; 
		}
		else
			return 0;
	}
	
	public int DemandeHeure() 
	{
		
		// Dots and colons are stripped, and a 6-digit HHmmss is cut to HHmm: "12:34:56" becomes
		// "123456", then 1234. Without offsets the phone clock is used, so 09:05 gives "0905",
		// then 905.
		if(debutIndexHeure != 0 && finIndexHeure != 0)
		{
			String heure = "0";
			if(getInfo(debutIndexHeure,finIndexHeure) != null)
				heure = getInfo(debutIndexHeure,finIndexHeure); 
			
			heure = heure.replaceAll("\\.","");
			heure=heure.replaceAll(":", "");
			heure=heure.trim();
			
			if(heure.length() == 6)
				heure = heure.substring(0,heure.length()-2);
			
			return Integer.parseInt(heure); 
		}
		else
		{
			//heure du telephone
			String date_format = "HHmm";
			java.text.SimpleDateFormat sdf=new java.text.SimpleDateFormat(date_format);
			String strDate=sdf.format(new Date());
			return Integer.parseInt(strDate); 
		}
	}
	
	public int DemandeDate() 
	{
		
		// Same cleanup as DemandeHeure. An 8-digit value keeps digits 1-4 and 7-8, so "11.22.3344"
		// becomes "11223344", then 112244. This matches the ddMMyy layout of the phone fallback.
		if(debutIndexDate != 0 && finIndexDate != 0)
		{
			String date = "0";
			if(getInfo(debutIndexDate,finIndexDate) != null)
				date = getInfo(debutIndexDate,finIndexDate); 
			
			date=date.replaceAll("\\.","");
			date=date.replaceAll(":", "");
			date=date.trim();
			
			if(date.length() == 8){
				date = date.substring(0,4) + date.substring(6,8);
			}
			return Integer.parseInt(date); 
		}
		else
		{
			//date du telephone
			String date_format = "ddMMyy";
			java.text.SimpleDateFormat sdf=new java.text.SimpleDateFormat(date_format);
			String strDate=sdf.format(new Date());
			return Integer.parseInt(strDate);
		}
	}
	
	public String getRetour() {
		return trameRetourPesee;
	}
	public int getDebutIndexDate() {
		return debutIndexDate;
	}
	public void setDebutIndexDate(int debutIndexDate) {
		this.debutIndexDate = debutIndexDate;
	}
	public int getDebutIndexDrire() {
		return debutIndexDrire;
	}
	public void setDebutIndexDrire(int debutIndexDrire) {
		this.debutIndexDrire = debutIndexDrire;
	}
	public int getDebutIndexHeure() {
		return debutIndexHeure;
	}
	public void setDebutIndexHeure(int debutIndexHeure) {
		this.debutIndexHeure = debutIndexHeure;
	}
	public int getDebutIndexPoids() {
		return debutIndexPoids;
	}
	public void setDebutIndexPoids(int debutIndexPoids) {
		this.debutIndexPoids = debutIndexPoids;
	}
	public int getFinIndexDate() {
		return finIndexDate;
	}
	public void setFinIndexDate(int finIndexDate) {
		this.finIndexDate = finIndexDate;
	}
	public int getFinIndexDrire() {
		return finIndexDrire;
	}
	public void setFinIndexDrire(int finIndexDrire) {
		this.finIndexDrire = finIndexDrire;
	}
	public int getFinIndexHeure() {
		return finIndexHeure;
	}
	public void setFinIndexHeure(int finIndexHeure) {
		this.finIndexHeure = finIndexHeure;
	}
	public int getFinIndexPoids() {
		return finIndexPoids;
	}
	public void setFinIndexPoids(int finIndexPoids) {
		this.finIndexPoids = finIndexPoids;
	}
	public boolean isDeconnecte() {
		return deconnecte;
	}
	public void setDeconnecte(boolean deconnecte) {
		this.deconnecte = deconnecte;
	}
	/**
	 * Schedules one task that closes the socket after timeoutMs and then cancels its Timer, which
	 * ends the timer thread. The constructor returns at once, and callers keep no reference to it.
	 */
	static class TimeOutSocket {
	    Timer t;
	    Socket socket;
	
	    public TimeOutSocket(Socket socket, int timeoutMs) 
	    {
	        t = new Timer();
	        this.socket = socket;
	        
	        t.schedule(new TimerTask() 
	        {
	            @Override
	            public void run() 
	            {
	                try
	                {
	                	socket.close();
	                	t.cancel();
	                }
	                catch(Exception ex)
	                {
	                	ex.printStackTrace(); 
	                }
	            }
	        }, timeoutMs);
	    }
	}
}
