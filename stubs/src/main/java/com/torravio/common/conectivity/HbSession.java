// Stand-in for the Torravio core: the Hibernate session factory (H2), built once, then schema.sql run.
package com.torravio.common.conectivity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Statement;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.dialect.H2Dialect;
import org.hibernate.dialect.pagination.LimitHandler;
import org.hibernate.dialect.pagination.SQL2008StandardLimitHandler;

public class HbSession {

	private static final String DEFAULT_URL = "jdbc:h2:mem:torravio;MODE=Oracle;DB_CLOSE_DELAY=-1";

	private static HbSession instance;

	private final SessionFactory sessionFactory;

	private HbSession() {
		Configuration cfg = new Configuration().configure();
		cfg.setProperty("hibernate.connection.url", System.getProperty("torravio.db.url", DEFAULT_URL));
		sessionFactory = cfg.buildSessionFactory();
		runSchema();
	}

	public static synchronized HbSession getInstance() {
		if (instance == null)
			instance = new HbSession();
		return instance;
	}

	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	/** Opens a new session. */
	public Session getSession() {
		return sessionFactory.openSession();
	}

	/** Runs classpath schema.sql. */
	private void runSchema() {
		try (InputStream in = HbSession.class.getResourceAsStream("/schema.sql"); Session session = getSession()) {
			if (in == null)
				return;
			session.beginTransaction();
			executeScript(session, new String(in.readAllBytes(), StandardCharsets.UTF_8));
			session.getTransaction().commit();
		} catch (IOException e) {
			throw new IllegalStateException("schema.sql", e);
		}
	}

	/** Runs the statements of a SQL script (separated by ';', "--" lines are comments) on the session. */
	public static void executeScript(Session session, String text) {
		StringBuilder sql = new StringBuilder();
		for (String line : text.split("\r?\n"))
			if (!line.trim().startsWith("--"))
				sql.append(line).append('\n');
		session.doWork(con -> {
			try (Statement st = con.createStatement()) {
				for (String s : sql.toString().split(";"))
					if (!s.isBlank())
						st.execute(s);
			}
		});
	}

	/** H2 in Oracle mode rejects "limit ?": page with "offset ? rows fetch next ? rows only". */
	public static class OracleModeH2Dialect extends H2Dialect {

		@Override
		public LimitHandler getLimitHandler() {
			return SQL2008StandardLimitHandler.INSTANCE;
		}
	}
}
