package de.zalronix.ixtag.booster;

import java.io.Serializable;

/**
 * Where the booster asks ITag for its matches: the tenant (master), the rule namespace and the
 * label of the rules. Stored inside the booster of a categorizer.
 */
public class ITagConfiguration implements Serializable {

	private static final long serialVersionUID = 8207379478914478012L;

	private int master;
	private String namespace;
	private String label;

	public int getMaster() {
		return master;
	}

	public void setMaster(int master) {
		this.master = master;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
