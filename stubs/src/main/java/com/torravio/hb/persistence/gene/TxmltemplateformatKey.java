// Stand-in for the Torravio core: key of TFORMATOPLANTILLAXML (XML templates of transactions).
package com.torravio.hb.persistence.gene;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TxmltemplateformatKey implements Serializable {

	private String cidioma;
	private Integer cpersona_compania;
	private String ctransaccion;
	private String csubsistema;
	private String versiontransaccion;
	private Timestamp fhasta;

	public TxmltemplateformatKey() {
	}

	public TxmltemplateformatKey(String cidioma, Integer cpersona_compania, String ctransaccion, String csubsistema, String versiontransaccion, Timestamp fhasta) {
		this.cidioma = cidioma;
		this.cpersona_compania = cpersona_compania;
		this.ctransaccion = ctransaccion;
		this.csubsistema = csubsistema;
		this.versiontransaccion = versiontransaccion;
		this.fhasta = fhasta;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TxmltemplateformatKey)) {
			return false;
		}
		TxmltemplateformatKey k = (TxmltemplateformatKey) o;
		return Objects.equals(cidioma, k.cidioma)
				&& Objects.equals(cpersona_compania, k.cpersona_compania)
				&& Objects.equals(ctransaccion, k.ctransaccion)
				&& Objects.equals(csubsistema, k.csubsistema)
				&& Objects.equals(versiontransaccion, k.versiontransaccion)
				&& Objects.equals(fhasta, k.fhasta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cidioma, cpersona_compania, ctransaccion, csubsistema, versiontransaccion, fhasta);
	}
}
