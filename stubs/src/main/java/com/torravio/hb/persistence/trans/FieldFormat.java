// Stand-in for the Torravio core: layout columns shared by the field format entities.
package com.torravio.hb.persistence.trans;

import javax.persistence.MappedSuperclass;

import com.torravio.common.hb.FieldProperties;

@MappedSuperclass
public abstract class FieldFormat implements FieldProperties {

	private String campobind, incluirpagina;
	private Integer orden;
	private String posicionfija, combolistavalor, comboidentificador, combopresenta;
	private Integer posicionx, posiciony;
	private String tipodato;
	private Integer longitud, caracteresdespliegue;
	private String datalistavalor, adicionaldata, cambio, requerido, oculto, sololectura, mostraretiqueta, valorinicial;

	public String getCampobind() { return campobind; }

	public String getIncluirpagina() { return incluirpagina; }

	public Integer getOrden() { return orden; }

	public String getPosicionfija() { return posicionfija; }

	public String getCombolistavalor() { return combolistavalor; }

	public String getComboidentificador() { return comboidentificador; }

	public String getCombopresenta() { return combopresenta; }

	public Integer getPosicionx() { return posicionx; }

	public Integer getPosiciony() { return posiciony; }

	public String getTipodato() { return tipodato; }

	public Integer getLongitud() { return longitud; }

	public Integer getCaracteresdespliegue() { return caracteresdespliegue; }

	public String getDatalistavalor() { return datalistavalor; }

	public String getAdicionaldata() { return adicionaldata; }

	public String getCambio() { return cambio; }

	public String getRequerido() { return requerido; }

	public String getOculto() { return oculto; }

	public String getSololectura() { return sololectura; }

	public String getMostraretiqueta() { return mostraretiqueta; }

	public String getValorinicial() { return valorinicial; }
}
