/*
 * RecyclerView item animator that disables change animations when constructed.
 */
package app.util2;

public class FixedLayoutManager extends androidx.recyclerview.widget.DefaultItemAnimator {

	public FixedLayoutManager(){
		super();
		setSupportsChangeAnimations(false);
	}
}
