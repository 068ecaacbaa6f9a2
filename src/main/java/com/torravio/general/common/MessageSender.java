package com.torravio.general.common;

import com.torravio.dto.management.Detail;
import com.torravio.uci.client.UCIClient;
import com.torravio.uci.client.UCIMessage;

import java.io.Serializable;

/**
 * Permite enviar mensajes dto entre dos componentes por medio de UCI
 */
public class MessageSender {
	/**
	 * Atributo canal.
	 */
	private String channel;

	/**
	 * Atributo dispositivo de salida.
	 */
	private String outDevice;

	/**
	 * Atributo dispositivo de entrada.
	 */
	private String inDevice;

	/**
	 * Atributo tiempo en segundos.
	 */
	private int timeout = 30;

	/**
	 * Constructor del mensajero.
	 * @param pChannel
	 * @param pDevice
	 */
	public MessageSender(String pChannel, String pDevice) {
		this.channel = pChannel;
		this.outDevice = pDevice;
		this.inDevice = pDevice;
	}

	/**
	 * Constructor del mensajero
	 */
	public MessageSender(String pChannel, String pSendDevice,
			String pReceiveDevice) {
		this.channel = pChannel;
		this.outDevice = pSendDevice;
		this.inDevice = pReceiveDevice;
	}

	/**
	 * Envia un mensaje sin esperar la respuesta
	 */
	public void sendAdvice(Serializable pMessage, String pId) throws Exception {
		UCIMessage msg = new UCIMessage(channel, outDevice, inDevice, pId,
				pMessage, "1", timeout);
		UCIClient.sendMessage(msg);
	}

	/**
	 * Envia un mensaje a el componente destino y espera la respuesta
	 */
	public Serializable sendMessage(Serializable pMessage, String pId)
			throws Exception {
		UCIMessage msg = new UCIMessage(channel, outDevice, inDevice, pId,
				pMessage, "0", timeout);
		return UCIClient.sendMessage(msg).getData();
	}

	/**
	 * Envia un mensaje destinado a ser enrutado y espera respuesta
	 */
	public Detail routeMessage(Detail pMessage) throws Exception {

		UCIMessage msg = new UCIMessage(channel, outDevice, inDevice, pMessage
				.getMessageid(), pMessage, "3",
				timeout);
		return (Detail) UCIClient.sendMessage(msg).getData();
	}

	/**
	 * Define el tiempo (en segundos) para poder recibir la respuesta
	 * 
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * Funcion de test del componente
	 */
	public static void main(String[] args) {
		try {
			MessageSender ms = new MessageSender("TSP", "SIAF");
			Detail det = new Detail();
			det.setSessionid("SES");
			det.setMessageid("123");
			det.setSubsystem("18");
			det.setTransaction("4000");
			det.setVersion("01");
			det.setCompany(2);
			det.setType("CON");
			det.setChannel("SIA");
			det.findFieldByNameCreate("CPERSONA").setValue("54321");
			det = ms.routeMessage(det);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
