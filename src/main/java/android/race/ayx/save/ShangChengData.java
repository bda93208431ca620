/*
 * Keeps eight separate item counts in public int fields, each with three helpers: add raises the
 * count, unAdd lowers it, and chack reports whether the count is at least a given amount. Every
 * helper reads and writes through the matching getter and setter, though the public fields can
 * also be written directly. Neither unAdd nor the setters bound a count, so only a chack call
 * before unAdd keeps a count from going below zero.
 */
package android.race.ayx.save;

public class ShangChengData 
{
	
	// 强化水晶   
	public int qiang_hua_shui_jing;
	/**
	 * A negative value lowers the count, and a sum above Integer.MAX_VALUE wraps around to a
	 * negative number.
	 */
	public void addQHSJ(int value)
	{
		setQiang_hua_shui_jing(getQiang_hua_shui_jing() + value);
	}
	/**
	 * No floor: with a count of 3, unAdd(5) leaves -2.
	 */
	public void unAddQHSJ(int value)
	{
		setQiang_hua_shui_jing(getQiang_hua_shui_jing() - value);
	}
	/**
	 * True when the count is at least value: a count of 5 passes for 5 and fails for 6, and any
	 * value of 0 or less passes while the count is not negative.
	 */
	public boolean chackQHSJ(int value)
	{
		if(getQiang_hua_shui_jing()>=value)return true;else return false;
	}
	
	// 能量水晶   
	public int neng_liang_shui_jing;
	public void addNLSJ(int value)
	{
		setNeng_liang_shui_jing(getNeng_liang_shui_jing() + value);
	}
	public void unAddNLSJ(int value)
	{
		setNeng_liang_shui_jing(getNeng_liang_shui_jing() - value);
	}
	public boolean chackNLSJ(int value)
	{
		if(getNeng_liang_shui_jing()>=value)return true;else return false;
	}
	
	// 神兵谱   
	public int shen_bing_pu;
	public void addSBP(int value)
	{
		setShen_bing_pu(getShen_bing_pu() + value);
	}
	public void unAddSBP(int value)
	{
		setShen_bing_pu(getShen_bing_pu() - value);
	}
	public boolean chackSBP(int value)
	{
		if(getShen_bing_pu()>=value)return true;else return false;
	}
		
	
	// 冰粮   		
	public int bing_liang;
	public void addBL(int value)
	{
		setBing_liang(getBing_liang() + value);
	}
	public void unAddBL(int value)
	{
		setBing_liang(getBing_liang() - value);
	}
	public boolean chackBL(int value)
	{
		if(getBing_liang()>=value)return true;else return false;
	}	

	// 益精蛋   			
	public int yi_jin_dan;
	public void addYJD(int value)
	{
		setYi_jin_dan(getYi_jin_dan() + value);
	}
	public void unAddYJD(int value)
	{
		setYi_jin_dan(getYi_jin_dan() - value);
	}
	public boolean chackYJD(int value)
	{
		if(getYi_jin_dan()>=value)return true;else return false;
	}	
	
	// 宝箱钥匙	   					
	public int bao_xiang_yao_shi;
	public void addBXYS(int value)
	{
		setBao_xiang_yao_shi(getBao_xiang_yao_shi() + value);
	}
	public void unAddBXYS(int value)
	{
		setBao_xiang_yao_shi(getBao_xiang_yao_shi() - value);
	}
	public boolean chackBXYS(int value)
	{
		if(getBao_xiang_yao_shi()>=value)return true;else return false;
	}
		
	// 金币		
	public int jin_bi;
	public void addJB(int value)
	{
		setJin_bi(getJin_bi() + value);
	}
	public void unAddJB(int value)
	{
		setJin_bi(getJin_bi() - value);
	}
	public boolean chackJB(int value)
	{
		if(getJin_bi()>=value)return true;else return false;
	}	
	
	// 元宝   			
	public int yuan_bao;
	public void addYB(int value)
	{
		setYuan_bao(getYuan_bao() + value);
	}
	public void unAddYB(int value)
	{
		setYuan_bao(getYuan_bao() - value);
	}
	public boolean chackYB(int value)
	{
		if(getYuan_bao()>=value)return true;else return false;
	}	
	
	
	// 强化水晶   
	public int getQiang_hua_shui_jing() {
		// Plain accessors; the add, unAdd and chack helpers above all go through these.
		return qiang_hua_shui_jing;
	}
	public void setQiang_hua_shui_jing(int qiangHuaShuiJing) {
		qiang_hua_shui_jing = qiangHuaShuiJing;
	}
	// 能量水晶   
	public int getNeng_liang_shui_jing() {
		return neng_liang_shui_jing;
	}
	public void setNeng_liang_shui_jing(int nengLiangShuiJing) {
		neng_liang_shui_jing = nengLiangShuiJing;
	}
	// 神兵谱   
	public int getShen_bing_pu() {
		return shen_bing_pu;
	}
	public void setShen_bing_pu(int shenBingPu) {
		shen_bing_pu = shenBingPu;
	}
	// 冰粮   		
	public int getBing_liang() {
		return bing_liang;
	}
	public void setBing_liang(int bingLiang) {
		bing_liang = bingLiang;
	}
	// 益精蛋   		
	public int getYi_jin_dan() {
		return yi_jin_dan;
	}
	public void setYi_jin_dan(int yiJinDan) {
		yi_jin_dan = yiJinDan;
	}
	// 金币   		
	public int getJin_bi() {
		return jin_bi;
	}
	public void setJin_bi(int jinBi) {
		jin_bi = jinBi;
	}
	// 元宝  		
	public int getYuan_bao() {
		return yuan_bao;
	}
	public void setYuan_bao(int yuanBao) {
		yuan_bao = yuanBao;
	}
	// 宝箱钥匙   
	public int getBao_xiang_yao_shi() {
		return bao_xiang_yao_shi;
	}
	public void setBao_xiang_yao_shi(int baoXiangYaoShi) {
		// Stores the value as given with no range check, like every other setter here.
		bao_xiang_yao_shi = baoXiangYaoShi;
	}
}
