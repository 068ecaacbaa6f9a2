// Stand-in for the Torravio core: static facade over the thread's Hibernate session and transaction.
package com.torravio.common;

import java.io.Serializable;

import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.Transaction;

import com.torravio.common.conectivity.HbSession;

public class Helper {

	private static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>();

	/** The thread's session, opened when the thread has none. */
	public static Session getSession() {
		Session session = SESSION.get();
		if (session == null || !session.isOpen()) {
			session = HbSession.getInstance().getSessionFactory().openSession();
			SESSION.set(session);
		}
		return session;
	}

	public static void setSession(Session session) {
		SESSION.set(session);
	}

	public static void beginTransaction() {
		Transaction tx = getSession().getTransaction();
		if (!tx.isActive())
			tx.begin();
	}

	public static void commitTransaction() {
		Transaction tx = getSession().getTransaction();
		if (tx.isActive())
			tx.commit();
	}

	public static void rollbackTransaction() {
		Session session = SESSION.get();
		if (session != null && session.isOpen() && session.getTransaction().isActive())
			session.getTransaction().rollback();
	}

	public static void closeSession() {
		Session session = SESSION.get();
		SESSION.remove();
		if (session != null && session.isOpen())
			session.close();
	}

	@SuppressWarnings({ "rawtypes", "deprecation" })
	public static SQLQuery createSQLQuery(String sql) {
		return getSession().createSQLQuery(sql);
	}

	/** The entity with that key, or null. */
	public static Object getBean(Class<?> entity, Object key) {
		return getSession().get(entity, (Serializable) key);
	}

	public static void save(Object bean) {
		getSession().save(bean);
	}

	public static void update(Object bean) {
		getSession().update(bean);
	}

	public static void saveOrUpdate(Object bean) {
		getSession().saveOrUpdate(bean);
	}

	public static void flushTransaction() {
		getSession().flush();
	}

	/** Next value of a database sequence. */
	public static Long nextLongValue(String sequenceName) {
		return ((Number) createSQLQuery("select " + sequenceName + ".nextval from dual").uniqueResult()).longValue();
	}
}
