/*
 * Runnable that ends the whole process through System.exit with status 0 when run.
 */
package com.zenbevio.mg;

final class KClosure implements Runnable {
  public void run() {
    System.exit(0);
  }
}
