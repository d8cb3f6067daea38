/*
 * Declares one member-injection method that fills the dependencies of an ImageManagerActivity.
 */
package com.brirelin.mobile.ecobm.ui.imagemanager;

public interface ImageManagerActivity_GeneratedInjector {
  void injectImageManagerActivity(ImageManagerActivity imageManagerActivity);
}
