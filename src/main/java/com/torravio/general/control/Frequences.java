/*
 * Gives each period code a day length and a display name, and maps a stored code back to its
 * constant. The code is the value kept in stored records and matched by the limit checks.
 */
package com.torravio.general.control;

public enum Frequences {

	VENCIMIENTO (0,0,"VENCIMIENTO"),
	DIARIO (1,1,"DIARIA"),
	SEMANAL (2,7,"SEMANAL"),
	BISEMANAL (3,14,"BISEMANAL"),
	QUINCENAL (4,15,"QUINCENAL"),
	MENSUAL (5,30,"MENSUAL"),
	TRIMESTRAL(6,90,"TRIMESTRAL"),
	SEMESTRAL (7,180,"SEMESTRAL"),
	ANUAL (8,365,"ANUAL"),
	BIANUAL (9,730,"BIANUAL"),
	BIMENSUAL (10,60,"BIMENSUAL"),
	CUATRIMESTRAL (11,120,"CUATRIMESTRAL"),
	LUSTRO (12,1825,"LUSTRO"),
	DECADA(13,3650,"DECADA"),
	DOCEANUAL (14,4380,"DOCEANUAL");
	
	private Integer code;
	private Integer frequency;
	private String frequencyName;
	
	Frequences(Integer pCode,Integer pFrequency,String pFrequencyName){
		code = pCode;
		frequency = pFrequency;
		frequencyName = pFrequencyName;
	}
	
	/**
	 * Scans every constant and keeps the last one whose code equals pCode. Because codes are
	 * unique that is the single match; if no constant matches, null is returned and no exception
	 * is thrown.
	 */
	public static Frequences getFrequences(Integer pCode) throws Exception{
		Frequences frecuence[] = Frequences.values();
		Frequences pFrequency = null;
		for (Frequences obj : frecuence) {
			if (obj.code.compareTo(pCode) == 0)
				pFrequency = obj;
		}
		return pFrequency;
	}
	
	public Integer getFrecuency() throws Exception{
		return this.frequency;
	}
	
	public Integer getCode() {
		return this.code;
	}
	
	public String getName() throws Exception{
		return this.frequencyName;
	}
	
}
