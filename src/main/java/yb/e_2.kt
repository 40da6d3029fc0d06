/*
 * Combines a_2 and eb.c_2 for one result type R, adding no members.
 */
package yb

interface e_2<R> : a_2<R>, eb.c_2<R>
