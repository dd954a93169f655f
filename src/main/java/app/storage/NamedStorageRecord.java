/*
 * Storage-side record holding only a name, which its constructor hands unchanged to NamedEntity.
 */
package app.storage;

import app.core.NamedEntity;

public class NamedStorageRecord extends NamedEntity {

	public NamedStorageRecord(String name) {
		super(name);
	}

}
