// Stand-in for the Torravio core: the transfer/draft entity (TGIROSTRANSFERENCIAS).
package com.torravio.hb.persistence.service;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TGIROSTRANSFERENCIAS")
public class Ttransfergiro {
	@EmbeddedId
	private TtransfergiroKey pk;
}
