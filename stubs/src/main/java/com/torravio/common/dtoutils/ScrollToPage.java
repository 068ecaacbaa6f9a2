// Stand-in for the Torravio core: copies one page of a scroll into a Detail table.
package com.torravio.common.dtoutils;

import org.hibernate.ScrollableResults;

import com.torravio.dto.management.Field;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.Table;

public class ScrollToPage {

	/** Row column i goes to field columns[i]; keeps at most the requested records and closes the scroll. */
	public ScrollToPage(ScrollableResults rs, Table table, String[] columns) {
		try {
			Integer requested = table.getRequestedRecords();
			int max = requested == null || requested <= 0 ? Integer.MAX_VALUE : requested;
			int count = 0;
			boolean more = false;
			while (rs.next()) {
				if (count == max) {
					more = true;
					break;
				}
				Object[] row = rs.get();
				Record record = new Record();
				for (int i = 0; i < columns.length && i < row.length; i++)
					record.addField(new Field(columns[i], row[i]));
				table.addRecord(record);
				count++;
			}
			table.setHasMorePages(more ? "1" : "0");
		} finally {
			rs.close();
		}
	}
}
