/*
 * Pair of flags for one list row, compared by value, so two states with the same checked and
 * selected flags are equal and hash alike.
 */
package app.uninstall.list;

public class CheckState {
	public boolean checked;
	public boolean selected;
	
	public CheckState(boolean checked, boolean selected) {
		super();
		this.checked = checked;
		this.selected = selected;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (CheckState.class != obj.getClass())
			return false;
		CheckState other = (CheckState) obj;
		if (selected != other.selected)
			return false;
		if (checked != other.checked)
			return false;
		return true;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = prime * result + (selected ? 1231 : 1237);
		result = prime * result + (checked ? 1231 : 1237);
		return result;
	}
}
