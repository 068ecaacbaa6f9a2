// Stand-in for the Torravio core: wrapper of an HQL query on the thread's session.
package com.torravio.common.hb;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.LockMode;
import org.hibernate.ScrollableResults;
import org.hibernate.query.Query;

import com.torravio.common.Helper;

@SuppressWarnings("rawtypes")
public class UtilHB {

	private Query query;

	public UtilHB() {
	}

	public UtilHB(String hql) {
		setSentence(hql);
	}

	/** Query that locks the rows of alias (e.g. UPGRADE: select ... for update). */
	public UtilHB(String hql, LockMode lockMode, String alias) {
		setSentence(hql);
		query.setLockMode(alias, lockMode);
	}

	public void setSentence(String hql) {
		query = Helper.getSession().createQuery(hql);
	}

	public void setParametersValue(Map<String, Object> params) {
		for (Map.Entry<String, Object> e : params.entrySet())
			query.setParameter(e.getKey(), e.getValue());
	}

	public void setString(String name, String value) {
		query.setParameter(name, value);
	}

	public void setInteger(String name, Integer value) {
		query.setParameter(name, value);
	}

	public void setLong(String name, Long value) {
		query.setParameter(name, value);
	}

	public void setTimestamp(String name, Timestamp value) {
		query.setParameter(name, value);
	}

	public void setReadonly(boolean readonly) {
		query.setReadOnly(readonly);
	}

	public ScrollableResults getScroll() {
		return query.scroll();
	}

	/** First row, or null when there is none. */
	public Object getObject() {
		query.setMaxResults(1);
		List list = query.list();
		return list.isEmpty() ? null : list.get(0);
	}

	/** All rows (an empty ArrayList when none). */
	@SuppressWarnings("unchecked")
	public List getList() {
		return new ArrayList(query.list());
	}

	public List getList(boolean cacheable) {
		query.setCacheable(cacheable);
		return getList();
	}

	public Object getObjectByKey(Class<?> entity, Object key) {
		return Helper.getSession().get(entity, (Serializable) key);
	}
}
