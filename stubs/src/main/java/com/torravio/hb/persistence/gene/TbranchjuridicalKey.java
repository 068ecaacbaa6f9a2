// Stand-in for the Torravio core: composite key of Tbranchjuridical.
package com.torravio.hb.persistence.gene;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TbranchjuridicalKey extends EntityKey {

	private static final long serialVersionUID = 1L;
	private Integer cpersona, csucursal;
	private Timestamp fhasta;
}
