/*
 * Empty class declaring no members; its instances hold no data or behaviour.
 */
package app.storage;

public class StorageTag {

}
