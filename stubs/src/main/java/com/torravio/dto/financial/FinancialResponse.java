// Stand-in for the Torravio core: the financial engine's answer (the movement sequence).
package com.torravio.dto.financial;

public class FinancialResponse {

	private Integer sequencemovement;

	public Integer getSequencemovement() {
		return sequencemovement;
	}

	public void setSequencemovement(Integer sequencemovement) {
		this.sequencemovement = sequencemovement;
	}
}
