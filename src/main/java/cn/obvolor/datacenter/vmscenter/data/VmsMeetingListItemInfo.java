/*
 * Declares an empty class with no fields or methods.
 */
package cn.obvolor.datacenter.vmscenter.data;

public class VmsMeetingListItemInfo {
}
