/*
 * Lets a component inject the fields of a ParticipationAddMemberActivity through one method.
 */
package com.pelnono.work.zenrezo.ui;

public interface ParticipationAddMemberActivityInjector {
  void injectParticipationAddMemberActivity(ParticipationAddMemberActivity activity);
}
