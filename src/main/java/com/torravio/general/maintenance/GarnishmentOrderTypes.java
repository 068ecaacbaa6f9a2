/*
 * Maps a garnishment action type and account subsystem ("04" or "05") to the class names of its
 * main command and its liquidation command. Lookup scans every constant and needs both keys to
 * match exactly, else it throws TorravioException GEN062. Each constant shares the same
 * liquidation command.
 */
package com.torravio.general.maintenance;

import com.torravio.common.exception.TorravioException;

/**
 * Comandos de una providencia judicial por tipo de accion y subsistema de la cuenta (04 vista, 05 plazo)
 */
public enum GarnishmentOrderTypes {
	/**
	 * The class names are compile-time constants, so these qualified forward references are legal
	 * and yield the real strings.
	 */
	RETENCION_VISTA("RETENCION", "04", GarnishmentOrderTypes.RETENTION, GarnishmentOrderTypes.LIQUIDATION),
	RETENCION_PLAZO("RETENCION", "05", GarnishmentOrderTypes.RETENTION, GarnishmentOrderTypes.LIQUIDATION),
	LIBERACION_VISTA("LIBERACION", "04", GarnishmentOrderTypes.RELEASE, GarnishmentOrderTypes.LIQUIDATION),
	LIBERACION_PLAZO("LIBERACION", "05", GarnishmentOrderTypes.RELEASE, GarnishmentOrderTypes.LIQUIDATION),
	/**
	 * EMBARGO has no main command, so getCommand returns the empty string for both subsystems.
	 */
	EMBARGO_VISTA("EMBARGO", "04", "", GarnishmentOrderTypes.LIQUIDATION),
	EMBARGO_PLAZO("EMBARGO", "05", "", GarnishmentOrderTypes.LIQUIDATION);

	private static final String RETENTION = "com.torravio.acco.garnishment.RetentionGarnishmentOrder";
	private static final String RELEASE = "com.torravio.acco.garnishment.ReleaseGarnishmentOrder";
	private static final String LIQUIDATION = "com.torravio.acco.garnishment.LiquidationGarnishmentOrder";

	private final String actionType;
	private final String subsystem;
	private final String command;
	private final String commandLiquidation;

	GarnishmentOrderTypes(String actionType, String subsystem, String command, String commandLiquidation) {
		this.actionType = actionType;
		this.subsystem = subsystem;
		this.command = command;
		this.commandLiquidation = commandLiquidation;
	}

	/**
	 * Busca el tipo por accion y subsistema de la cuenta
	 */
	public static GarnishmentOrderTypes getGarnishmentOrderTypes(String actionType, String csubsistema) {
		for (GarnishmentOrderTypes type : values()) {
			// equals is called on the constant's fields, so a null argument just fails to match
			// and ends in GEN062; ("LIBERACION", "05") returns LIBERACION_PLAZO.
			if (type.actionType.equals(actionType) && type.subsystem.equals(csubsistema)) {
				return type;
			}
		}
		throw new TorravioException("GEN062", "TIPO DE ACCION {0} NO DEFINIDO PARA PROVIDENCIAS DEL SUBSISTEMA {1}",
				actionType, csubsistema);
	}

	public String getCommand() {
		return command;
	}

	public String getCommandLiquidation() {
		return commandLiquidation;
	}

}
