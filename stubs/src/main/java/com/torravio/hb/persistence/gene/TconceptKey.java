// Stand-in for the Torravio core: key of TCONCEPTOS (concepts).
package com.torravio.hb.persistence.gene;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TconceptKey extends EntityKey {

	private String cconcepto;
	private String cidioma;
	private Timestamp fhasta;

	public TconceptKey() {
	}
}
