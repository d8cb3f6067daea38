package com.brirelin.mobile.ecobm.utils;

import java.io.Serializable;

/**
 * Champ de la trame de retour d'un protocole de pont bascule (listTrameRetourProtocolePont du
 * serveur WEB). Seul le type sert (liste de ProtocolePontBascule) : aucun membre n'est appelé.
 */
public class TrameRetourProtocolePont implements Serializable {
	/**
	 * The version is fixed, so serialized forms do not depend on a computed default.
	 */
	private static final long	serialVersionUID	= 1L;
}
