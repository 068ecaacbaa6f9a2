// Stand-in for the Torravio core: the referential exchange rate entity (TTIPOCAMBIOREFERENCIAL).
package com.torravio.hb.persistence.prod;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TTIPOCAMBIOREFERENCIAL")
public class Treferencialchangetype {
	@EmbeddedId
	private TreferencialchangetypeKey pk;
}
