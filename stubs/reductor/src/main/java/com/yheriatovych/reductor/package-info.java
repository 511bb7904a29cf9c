/**
 * Stand-in for the state library com.yheriatovych.reductor (no registry serves it), written from
 * the app's calls only: a store holding the state, reducers applied on dispatch, cursors that read
 * and follow (parts of) the state, actions made from annotated action-creator interfaces, and (in
 * the epics package) epics run on the dispatched actions.
 */
package com.yheriatovych.reductor;
