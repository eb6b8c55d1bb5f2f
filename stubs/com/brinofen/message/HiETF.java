// Stand-in for the transaction platform's message node: a value and named child nodes.
package com.brinofen.message;

import java.util.LinkedHashMap;
import java.util.Map;

public class HiETF {
	private String value;

	private final Map<String, HiETF> children = new LinkedHashMap<String, HiETF>();

	public HiETF appendNode(String name) {
		HiETF node = new HiETF();
		children.put(name, node);
		return node;
	}

	public HiETF getChildNode(String name) {
		return children.get(name);
	}

	public String getChildValue(String name) {
		HiETF node = getChildNode(name);
		return null == node ? null : node.value;
	}

	public void setChildValue(String name, String value) {
		HiETF node = getChildNode(name);
		(null == node ? appendNode(name) : node).value = value;
	}
}
