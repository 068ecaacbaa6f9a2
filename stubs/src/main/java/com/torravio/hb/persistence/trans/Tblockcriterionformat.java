// Stand-in for the Torravio core: criterion of a form block entity.
package com.torravio.hb.persistence.trans;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TFORMATOBLOQUECRITERIOS")
public class Tblockcriterionformat {

	@EmbeddedId
	private TblockcriterionformatKey pk;
	private String condicion, valor;
	private Integer orden;

	public TblockcriterionformatKey getPk() { return pk; }

	public String getCondicion() { return condicion; }

	public String getValor() { return valor; }

	public Integer getOrden() { return orden; }
}
