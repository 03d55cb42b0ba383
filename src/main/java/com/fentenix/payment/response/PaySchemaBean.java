/*
 * Holder for a bound payment card's details. Equality and hash depend on bindId alone, so two
 * beans with the same bindId but different other fields count as equal; a HashSet, for example,
 * keeps only one of them.
 */
package com.fentenix.payment.response;

public class PaySchemaBean {
	
	public String bindId;
	public String bankName;
	public String lastNo;
	public String msisdn;
	public Integer ifEntrustPay;
	public String cardType;
	
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing with getClass rather than instanceof means an instance of a subclass never
		// equals a PaySchemaBean.
		if (getClass() != obj.getClass())
			return false;
		PaySchemaBean other = (PaySchemaBean) obj;
		if (bindId == null) {
			if (other.bindId != null)
				return false;
		} else if (!bindId.equals(other.bindId))
			return false;
		return true;
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((bindId == null) ? 0 : bindId.hashCode());
		return result;
	}


	@Override
	public String toString() {
		return "PaySchemaBean [bindid=" + bindId + ", bankname=" + bankName
				+ ", lastno=" + lastNo + ", msisdn=" + msisdn
				+ ", ifentrustpay=" + ifEntrustPay + ", cardtype=" + cardType
				+ "]";
	}
	
	
}
