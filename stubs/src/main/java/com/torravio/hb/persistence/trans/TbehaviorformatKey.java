// Stand-in for the Torravio core: composite key of Tbehaviorformat.
package com.torravio.hb.persistence.trans;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TbehaviorformatKey extends EntityKey {

	private static final long serialVersionUID = 1L;
	private String csubsistema, ctransaccion, versiontransaccion;
	private Timestamp fhasta;
}
