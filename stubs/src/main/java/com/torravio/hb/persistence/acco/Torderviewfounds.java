// Stand-in for the Torravio core: entity of TORDENFONDOSVISTA (orders of use of funds).
package com.torravio.hb.persistence.acco;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TORDENFONDOSVISTA")
public class Torderviewfounds {

	@EmbeddedId
	private TorderviewfoundsKey pk;

	public Torderviewfounds() {
	}
}
