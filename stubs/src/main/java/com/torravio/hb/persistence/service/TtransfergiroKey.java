// Stand-in for the Torravio core: the key of the transfer/draft entity (TGIROSTRANSFERENCIAS).
package com.torravio.hb.persistence.service;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TtransfergiroKey extends EntityKey {
	private Long sgirotransferencia;
	private Timestamp fhasta;
}
