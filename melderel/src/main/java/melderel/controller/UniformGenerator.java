package melderel.controller;

import java.util.Random;

/**
 * Generator celych cisel s rovnomernym rozdelenim na intervalu [a, b).
 */
public class UniformGenerator {
	private Random random = new Random();
	private int a;
	private int b;

	public UniformGenerator(int a, int b) {
		this.a = a;
		this.b = b;
	}

	public void setB(int b) {
		this.b = b;
	}

	public int generate() {
		// b must exceed a, or nextInt throws. a = 2 and b = 5 give 2, 3 or 4.
		return a + random.nextInt(b - a);
	}
}
