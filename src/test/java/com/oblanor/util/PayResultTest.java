/*
 * Parses Alipay answers made of key={value} pairs split by semicolons. The tests cover status and
 * result in any key order, an empty result, and null for a missing key or a null input.
 */
package com.oblanor.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PayResultTest {

	@Test
	public void readsTheStatusAndResultOfAnAlipayAnswer() {
		String order = "partner=\"2088\"&out_trade_no=\"1\"&success=\"true\"&sign_type=\"RSA\"&sign=\"a+b/c=\"";
		PayResult paid = new PayResult("resultStatus={9000};memo={};result={" + order + "}");
		assertEquals("9000", paid.getResultStatus());
		// The result value comes back with its quotes, '=', '+' and '/' exactly as given.
		assertEquals(order, paid.getResult());

		PayResult unpaid = new PayResult("resultStatus={6001};memo={未支付};result={}");
		assertEquals("6001", unpaid.getResultStatus());
		assertEquals("", unpaid.getResult());

		PayResult reordered = new PayResult("memo={处理中};result={r};resultStatus={8000}");
		assertEquals("8000", reordered.getResultStatus());
		assertEquals("r", reordered.getResult());

		PayResult none = new PayResult("memo={}");
		assertNull(none.getResultStatus());
		assertNull(new PayResult(null).getResult());
	}
}
