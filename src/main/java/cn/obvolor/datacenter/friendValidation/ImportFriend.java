package cn.obvolor.datacenter.friendValidation;

/**
 * Declares no fields or methods of its own.
 */
public class ImportFriend {

}
