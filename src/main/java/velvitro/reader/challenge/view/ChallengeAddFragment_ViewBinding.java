/*
 * Butter Knife binding that finds the required etChallengeName view in the source view as an
 * AppCompatEditText. If the view is absent or of another type, it fails with a message naming the
 * etChallengeName field.
 */
package velvitro.reader.challenge.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class ChallengeAddFragment_ViewBinding implements Unbinder {
    public ChallengeAddFragment_ViewBinding(ChallengeAddFragment target, View source) {
        AppCompatEditText etChallengeName = Utils.findRequiredViewAsType(source, R.id.etChallengeName, "field 'etChallengeName'", AppCompatEditText.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
