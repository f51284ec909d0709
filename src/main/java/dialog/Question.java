package dialog;

/**
 * The logout screen's confirmation helper; the presenter keeps one but asks nothing of it yet.
 */
public class Question {
}
