// Stand-in for the Torravio core: the host's start; runs one job on a request file, as the core would call it.
package com.torravio.processor;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.torravio.balance.Movement;
import com.torravio.balance.helper.TransactionBalance;
import com.torravio.common.Helper;
import com.torravio.common.RequestData;
import com.torravio.common.conectivity.HbSession;
import com.torravio.common.exception.TorravioException;
import com.torravio.common.helper.XMLParser;
import com.torravio.dto.management.Detail;
import com.torravio.fin.common.FinancialTransaction;
import com.torravio.fin.common.Item;
import com.torravio.fin.helper.CommandItem;
import com.torravio.fin.helper.EndTransactionCommand;
import com.torravio.fin.helper.TransactionHelper;
import com.torravio.processor.maintenance.MaintenanceCommand;
import com.torravio.processor.query.QueryCommand;
import com.torravio.security.SecurityCommand;

public class Runner {

	/** Usage: {@code <class of the job> <request.xml> [data.sql ...]}. */
	public static void main(String[] args) {
		if (args.length < 2) {
			System.err.println("usage: Runner <class of the job> <request.xml> [data.sql ...]");
			System.exit(2);
		}
		try {
			HbSession.getInstance();
			Helper.beginTransaction();
			for (int i = 2; i < args.length; i++)
				executeScript(Files.readString(Path.of(args[i])));
			Helper.commitTransaction();
			Detail detail = new Detail(new XMLParser(Files.readString(Path.of(args[1]))));
			Helper.beginTransaction();
			Object result = run(args[0], detail);
			Helper.commitTransaction();
			if (result instanceof Detail answer)
				System.out.println(answer.toXml());
			else
				for (Object movement : (List<?>) result)
					System.out.println(describe(movement));
		} catch (Throwable e) {
			Helper.rollbackTransaction();
			System.err.println(error(e));
			Helper.closeSession();
			System.exit(1);
		}
		Helper.closeSession();
	}

	/**
	 * Calls the job as the core would; returns the resulting Detail, or for a CommandItem the movements it ran on.
	 * Transactions are the caller's.
	 */
	public static Object run(String className, Detail detail) throws Exception {
		RequestData.setDetail(detail);
		TransactionHelper.clean();
		TransactionBalance.clean();
		Object job = Class.forName(className).getDeclaredConstructor().newInstance();
		Detail result = null;
		if (job instanceof MaintenanceCommand && detail.findTableByName("ITEMS") != null) // the core posts the request's financial part first
			new FinancialTransaction(detail.toFinancialRequest(), TransactionHelper.getTransactionData(),
					TransactionBalance.getBalanceData());
		boolean reverse = "1".equals(detail.getReverse());
		if (job instanceof MaintenanceCommand command)
			result = reverse ? command.executeReverse(detail) : command.executeNormal(detail);
		else if (job instanceof QueryCommand command)
			result = command.execute(detail);
		else if (job instanceof SecurityCommand command)
			result = command.execute(detail);
		else if (job instanceof CommandItem || job instanceof EndTransactionCommand) {
			FinancialTransaction transaction = new FinancialTransaction(detail.toFinancialRequest(),
					TransactionHelper.getTransactionData(), TransactionBalance.getBalanceData());
			if (job instanceof EndTransactionCommand command) {
				if (reverse)
					command.executeReverse(transaction.getVoucher());
				else
					command.executeNormal(transaction.getVoucher());
			} else {
				List<Movement> movements = new ArrayList<Movement>();
				for (Item item : transaction.getVoucher().getItems()) {
					if (reverse)
						((CommandItem) job).executeReverse(item.getMovement());
					else
						((CommandItem) job).executeNormal(item.getMovement());
					Helper.getSession().flush(); // the core writes each movement's work before it runs the next
					movements.add(item.getMovement());
				}
				return movements;
			}
		} else
			throw new TorravioException("RUN001", "LA CLASE {0} NO ES UN COMANDO DEL CORE", className);
		return result != null ? result : detail;
	}

	/** Runs the statements of a SQL script (separated by ';', "--" lines are comments) on the thread's session. */
	public static void executeScript(String text) {
		HbSession.executeScript(Helper.getSession(), text);
	}

	/** The movement's fields of simple type, as name=value. */
	private static String describe(Object movement) throws IllegalAccessException {
		StringBuilder line = new StringBuilder("MOVIMIENTO");
		for (Field field : movement.getClass().getDeclaredFields()) {
			Class<?> type = field.getType();
			if (type.isPrimitive() || type.getName().startsWith("java.")) {
				field.setAccessible(true);
				line.append(' ').append(field.getName()).append('=').append(field.get(movement));
			}
		}
		return line.toString();
	}

	/** The code and message of the first TorravioException of the cause chain, else the class and message of the error. */
	private static String error(Throwable e) {
		for (Throwable t = e; t != null; t = t.getCause())
			if (t instanceof TorravioException te)
				return "ERROR " + te.getCode() + ": " + te.getMessage();
		Throwable root = e instanceof InvocationTargetException && e.getCause() != null ? e.getCause() : e;
		return "ERROR " + root.getClass().getName() + ": " + root.getMessage();
	}
}
