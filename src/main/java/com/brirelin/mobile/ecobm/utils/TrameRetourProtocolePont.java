package com.brirelin.mobile.ecobm.utils;

import java.io.Serializable;

/**
 * Champ de la trame de retour d'un protocole de pont bascule, tel que le serveur WEB le transmet
 * (listTrameRetourProtocolePont : id, positionDebut, positionFin, typeInfo). Seul le type sert
 * aujourd'hui (liste de ProtocolePontBascule) : aucun accesseur n'est appelé.
 */
public class TrameRetourProtocolePont implements Serializable {
	private static final long	serialVersionUID	= 1L;

	private int					id;
	private int					positionDebut;
	private int					positionFin;
	private TypeInfoProtocole	typeInfo;
}
