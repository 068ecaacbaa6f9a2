// Stand-in for the Torravio core: the key of the report structure field entity (TREPESTRUCTURACAMPOS).
package com.torravio.hb.persistence.rep;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TrepfieldstructureKey extends EntityKey {
	private String cestructura;
	private Integer secuencia;
	private Timestamp fhasta;
}
