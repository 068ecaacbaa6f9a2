// Stand-in for the Torravio core: the key of the loan solicitude guarantee entity (TSOLICITUDGARANTIAS).
package com.torravio.hb.persistence.soli.loan;

import com.torravio.hb.persistence.EntityKey;

import javax.persistence.Embeddable;

@Embeddable
public class TguaranteesolicitudeKey extends EntityKey {
	private Long csolicitud;
	private Integer ssolicitudgarantia;
}
