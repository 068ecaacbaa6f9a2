// Stand-in for the Torravio core: the key of the branch tariff entity (TTARIFARIOSUCURSAL).
package com.torravio.hb.persistence.tariff;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TbranchtariffKey implements Serializable {
	private Integer cpersona_compania;
	private Integer csucursal;
	private String csubsistema;
	private String ctransaccion;
	private String versiontransaccion;
	private Integer rubro;
	private String ccanal;
	private String cestatuscuenta;
	private Integer secuencia;
	private Timestamp fhasta;

	@Override
	public boolean equals(Object o) {
		return o instanceof TbranchtariffKey k &&
				Objects.equals(cpersona_compania, k.cpersona_compania) &&
				Objects.equals(csucursal, k.csucursal) &&
				Objects.equals(csubsistema, k.csubsistema) &&
				Objects.equals(ctransaccion, k.ctransaccion) &&
				Objects.equals(versiontransaccion, k.versiontransaccion) &&
				Objects.equals(rubro, k.rubro) &&
				Objects.equals(ccanal, k.ccanal) &&
				Objects.equals(cestatuscuenta, k.cestatuscuenta) &&
				Objects.equals(secuencia, k.secuencia) &&
				Objects.equals(fhasta, k.fhasta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cpersona_compania, csucursal, csubsistema, ctransaccion, versiontransaccion, rubro, ccanal, cestatuscuenta, secuencia, fhasta);
	}
}
