/*
 * Holds the state every car shares as public fields with plain accessors; isDied has no setter, so
 * it changes only through direct field writes.
 */
package android.race.ayx.car;

/**
 * What every car has: its id, name, hit points, attack, position and whether it is destroyed.
 */
public class CarFather {
	public int id;
	public String name;
	/**
	 * Kept apart from MAXHP; setMAXHP does not rescale HP.
	 */
	public int HP;
	public int MAXHP;
	public int ATK;
	public int carX;
	public int carY;
	public boolean isDied;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getHP() {
		return HP;
	}

	/**
	 * Stores the value as given: nothing clamps it to 0..MAXHP or updates isDied.
	 */
	public void setHP(int HP) {
		this.HP = HP;
	}

	public int getMAXHP() {
		return MAXHP;
	}

	public void setMAXHP(int MAXHP) {
		this.MAXHP = MAXHP;
	}

	public int getATK() {
		return ATK;
	}

	public void setATK(int ATK) {
		this.ATK = ATK;
	}

	public int getCarX() {
		return carX;
	}

	public void setCarX(int carX) {
		this.carX = carX;
	}

	public int getCarY() {
		return carY;
	}

	public void setCarY(int carY) {
		this.carY = carY;
	}

	public boolean isDied() {
		return isDied;
	}
}
