/*
 * Sends three fixed frames, written as hex text, to a device over UDP port 1701 and returns the
 * reply to the second one. test reads the host from the ecobm.udp.host system property. It
 * converts each frame to one char per byte with convertHexToString and sends them all through
 * envoieMessage on one socket. envoieMessage waits up to 10 s for each reply. Replies to the first
 * and third frames are discarded. Host and I/O errors are printed, and the reply gathered so far,
 * or "", is returned.
 */
package com.brirelin.mobile.ecobm.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

class UDPClient {

  public static String test() throws Exception {
    String retourEnvoieMessage="";
    
    try {
        // Adresse du terminal de pesée UDP, réglable par la propriété système ecobm.udp.host
        String hostname = System.getProperty("ecobm.udp.host", "192.168.5.10");

        // standard input
        BufferedReader userInput = new BufferedReader(new InputStreamReader(System.in));

        // Bound to a free local port. Each reply is received on the same socket that sent the
        // request.
        DatagramSocket socket = new DatagramSocket( );  // don't bind to a particular port
        InetAddress address = InetAddress.getByName(hostname);

        System.out.println("Attemping to connect to " + address + ") via UDP port " + 1701);            
            
            //trame 1
            String trame1="006401102F77312F7730303031002F6A312F62783239380010000701000000";
            String trameHexa1=convertHexToString(trame1);
            System.out.println("Envoi de la trame 1 : "+trameHexa1);
            envoieMessage(trameHexa1, address, 1701, socket);
            
            //trame 2
            String trame2="006401102F77312F7730303031002F6A312F777431303100200008000000";
            String trameHexa2=convertHexToString(trame2);
            System.out.println("Envoi de la trame 2 : "+trameHexa2);
            retourEnvoieMessage=envoieMessage(trameHexa2, address, 1701, socket);
            
            //trame 3
            String trame3="006401102F77312F7730303031002F6A312F62783239370010000901000000";
            String trameHexa3=convertHexToString(trame3);
            System.out.println("Envoi de la trame 3 : "+trameHexa3);
            envoieMessage(trameHexa3, address, 1701, socket);
            
        socket.close();
    } catch (UnknownHostException e) {
        System.err.println(e);
    } catch (IOException e) {
        System.err.println(e);
    }
    
    return retourEnvoieMessage;
  }
  
  public static String envoieMessage(String s, InetAddress address, int port, DatagramSocket connection) throws Exception {
    byte[] message = new byte[2048];
    String retour="";
    // The bytes come from the platform default charset, which gives one byte per char for chars up
    // to 0x7F.
    message = s.getBytes();
    DatagramPacket datagram;

            // send it using datagram
            System.out.println("Sending data to " + message.length + " bytes to server.");
            datagram = new DatagramPacket(message, message.length, address, port);
            connection.send(datagram);

        // declare a datagram packet for the return packet, and set a timeout
            datagram = new DatagramPacket(new byte[2048], 2048);
            System.out.println("Waiting for return packet");
            connection.setSoTimeout(10000);
            try {
                connection.receive(datagram);
 
                // read response from the datagram packet and print it
                String line = new String( datagram.getData( ), datagram.getOffset( ), datagram.getLength( ) );
               
               retour=line;
               InetAddress returnAddress= datagram.getAddress();
               int returnPort= datagram.getPort();
               System.out.println("From server : " + returnAddress + ":" + returnPort);
               System.out.println("Message : ");
               System.out.println(line);
               System.out.println("**********************************************");

 
            } catch (SocketTimeoutException ste) {
      
                // didn't receive the return packet in timeout time
                System.out.println("Timeout Occurred: Packet assumed lost");

            }
            
        
        // Returns "" when no packet arrived within the timeout.
        return retour;
  }
  
  /**
	 * convertHexToString
	 * @param str
	 * @return
	 */
	public static String convertHexToString(String str)
	{
		StringBuilder sb = new StringBuilder();

		// Same pairwise hex decoding as in SocketCommunication. An odd trailing digit is dropped.
		for (int i = 0; i < str.length() - 1; i += 2)
		{
			String output = str.substring(i, (i + 2));

			int decimal	= Integer.parseInt(output, 16);

			sb.append((char)decimal);
		}

		return sb.toString();
	}
}
