package com.brirelin.mobile.ecobm.utils;

import java.io.Serializable;

/**
 * Serializable; serialVersionUID must stay 1L to read previously serialized instances.
 */
public class TypeInfoProtocole implements Serializable {
	private static final long	serialVersionUID	= 1L;

	private String  	nomInfo;
	private int		id;

	/**
	 * Constructeur
	 */
	public TypeInfoProtocole()
	{
		super();
	}
	
	/**
	 * Constructeur
	 * @param id
	 * @param info
	 */
	public TypeInfoProtocole(int id,String info)
	{
		super();
		this.id = id;
		setNomInfo(info);
	}
	
	/**
	 * GET nomInfo
	 * @return
	 */
	public String getNomInfo()
	{
		return nomInfo;
	}
	
	/**
	 * Set nomInfo
	 * @param nomInfo
	 */
	public void setNomInfo(String nomInfo)
	{
		this.nomInfo = nomInfo;
	}

	/**
	 * GET Id
	 * @return
	 */
	public int getId()
	{
		return id;
	}

	/**
	 * SET Id
	 * @param id
	 */
	public void setId(int id)
	{
		this.id = id;
	}
}
