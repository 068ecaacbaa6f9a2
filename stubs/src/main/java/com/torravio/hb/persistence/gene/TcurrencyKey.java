// Stand-in for the Torravio core: key of TMONEDAS (currencies).
package com.torravio.hb.persistence.gene;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TcurrencyKey extends EntityKey {

	private String cmoneda;
	private Timestamp fhasta;

	public TcurrencyKey() {
	}
}
