// Stand-in for the Torravio core: value conversion and reflective bean property setting.
package com.torravio.common;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import com.torravio.common.exception.TorravioException;

public class BeanManager {

	/** Converts value (String, Number or date) to target; null, or an empty String to a non-String type, gives null. */
	public static Object convertObject(Object value, Class<?> target) {
		if (value == null || target.isInstance(value))
			return value;
		if (target == String.class) {
			if (value instanceof BigDecimal)
				return ((BigDecimal) value).toPlainString();
			if (value instanceof java.util.Date && !(value instanceof java.sql.Date))
				return new Timestamp(((java.util.Date) value).getTime()).toString();
			return value.toString();
		}
		if (value instanceof String && ((String) value).trim().isEmpty())
			return null;
		try {
			if (target == Integer.class)
				return toBigDecimal(value).intValue();
			if (target == Long.class)
				return toBigDecimal(value).longValue();
			if (target == BigDecimal.class)
				return toBigDecimal(value);
			if (target == java.sql.Date.class)
				return java.sql.Date.valueOf(toTimestamp(value).toLocalDateTime().toLocalDate());
			if (target == Timestamp.class || target == java.util.Date.class)
				return toTimestamp(value);
		} catch (IllegalArgumentException | ParseException e) {
			throw new TorravioException("GEN998", "NO SE PUEDE CONVERTIR {0} A {1}", e, value, target.getSimpleName());
		}
		throw new TorravioException("GEN998", "NO SE PUEDE CONVERTIR {0} A {1}", value, target.getSimpleName());
	}

	private static BigDecimal toBigDecimal(Object value) {
		return new BigDecimal(value.toString().trim());
	}

	/** A date, or a text as "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss[.f]" or java.util.Date.toString(). */
	private static Timestamp toTimestamp(Object value) throws ParseException {
		if (value instanceof java.util.Date)
			return new Timestamp(((java.util.Date) value).getTime());
		String s = value.toString().trim();
		if (s.length() == 10)
			return Timestamp.valueOf(s + " 00:00:00");
		if (s.length() > 10 && s.charAt(4) == '-')
			return Timestamp.valueOf(s);
		return new Timestamp(new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(s).getTime());
	}

	/** Sets bean.property through its setter, converting value to the setter's type; nothing when property is null. */
	public static void setBeanAttributeValue(Object bean, String property, Object value) throws Exception {
		if (property == null)
			return;
		String setter = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
		for (Method m : bean.getClass().getMethods()) {
			if (m.getName().equals(setter) && m.getParameterCount() == 1) {
				m.invoke(bean, convertObject(value, m.getParameterTypes()[0]));
				return;
			}
		}
		throw new TorravioException("GEN997", "LA PROPIEDAD {0} NO EXISTE EN {1}", property, bean.getClass().getSimpleName());
	}
}
