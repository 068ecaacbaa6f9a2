// Stand-in for the Torravio core: block (Detail table) of a transaction form entity.
package com.torravio.hb.persistence.trans;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TFORMATOBLOQUES")
public class Tblockformat {

	@EmbeddedId
	private TblockformatKey pk;
	private String tabla, automatico, paginar;
	private Integer registros;
	private String multiregistro;

	public TblockformatKey getPk() { return pk; }

	public String getTabla() { return tabla; }

	public String getAutomatico() { return automatico; }

	public String getPaginar() { return paginar; }

	public Integer getRegistros() { return registros; }

	public String getMultiregistro() { return multiregistro; }
}
