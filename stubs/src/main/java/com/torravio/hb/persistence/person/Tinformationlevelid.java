// Stand-in for the Torravio core: the information level entity (TNIVELINFORMACIONID).
package com.torravio.hb.persistence.person;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TNIVELINFORMACIONID")
public class Tinformationlevelid {
	@EmbeddedId
	private TinformationlevelidKey pk;
	private String tablabase;

	public TinformationlevelidKey getPk() {
		return pk;
	}

	public String getTablabase() {
		return tablabase;
	}
}
