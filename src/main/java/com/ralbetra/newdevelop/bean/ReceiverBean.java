/*
 * Serializable pair of a string id and name for one receiver.
 */
package com.ralbetra.newdevelop.bean;

import java.io.Serializable;

public class ReceiverBean implements Serializable{
	public String id;
	public String name;
}
