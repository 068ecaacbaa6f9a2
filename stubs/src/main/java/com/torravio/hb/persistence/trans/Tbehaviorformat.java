// Stand-in for the Torravio core: behaviour of a transaction form entity.
package com.torravio.hb.persistence.trans;

import java.sql.Clob;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TFORMATOCOMPORTAMIENTO")
public class Tbehaviorformat {

	@EmbeddedId
	private TbehaviorformatKey pk;
	private Clob javascript;
	private String permiteconsulta, permitemantenimiento, autoconsulta;

	public Clob getJavascript() { return javascript; }

	public String getPermiteconsulta() { return permiteconsulta; }

	public String getPermitemantenimiento() { return permitemantenimiento; }

	public String getAutoconsulta() { return autoconsulta; }
}
