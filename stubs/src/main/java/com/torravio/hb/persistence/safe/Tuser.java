// Stand-in for the Torravio core: the user entity (TUSUARIOS).
package com.torravio.hb.persistence.safe;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TUSUARIOS")
public class Tuser implements Serializable {
	@EmbeddedId
	private TuserKey pk;

	public TuserKey getPk() {
		return pk;
	}
}
