// Stand-in for the Torravio core: composite key of Tcommanditem.
package com.torravio.hb.persistence.trans;

import com.torravio.hb.persistence.EntityKey;

import javax.persistence.Embeddable;

@Embeddable
public class TcommanditemKey extends EntityKey {

	private static final long serialVersionUID = 1L;
	private String csubsistema, ctransaccion, versiontransaccion;
	private Integer rubro, scomando;
}
